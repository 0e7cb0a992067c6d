/*
 * Role and zone fields that SBasePlatform.setRoleInfo copies from the game's map.
 */
package com.s.plugin.platform.entity;

/**
 * The game's role, from setRoleInfo.
 */
public class SRoleInfo {
    public boolean isNewRole;
    public String roleId;
    public String roleName;
    public String zoneId;
    public String zoneName;
}
