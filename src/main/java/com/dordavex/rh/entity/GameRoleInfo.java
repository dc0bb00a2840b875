package com.dordavex.rh.entity;

/**
 * The player's role as the game last reported it.
 */
public class GameRoleInfo {
	public String extra;
	public String eventId;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String serverId;
	public String serverName;
	public String balance;
	public String vip;
	public String partyName;
	public long roleCreateTime;
	public long roleUpdateTime;
}
