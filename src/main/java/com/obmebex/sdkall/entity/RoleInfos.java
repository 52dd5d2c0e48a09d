/*
 * Holds a role report. QYSDK.roleInfo fills it, and QYManager passes it to the adapter's
 * sdkRoleInfo; the base AllMainRequest version only logs the role id.
 */
package com.obmebex.sdkall.entity;

/**
 * A role the game reports. Info type 0: a new role; 1: entering the game; 2: a level up.
 */
public class RoleInfos {
    /**
     * serverId and fightPower may be null when the page left them out, whereas the other string
     * fields are "" in that case.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level and creation time are kept as text, exactly as the page sent them; they are not
     * parsed.
     */
    private String roleLevel;
    private String createRoleTime;
    private String fightPower;
    /**
     * 0 is a new role, 1 entering the game and 2 a level up; it is -1 when the page's JSON had no
     * infoType.
     */
    private int infoType;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public String getFightPower() {
        return fightPower;
    }

    public void setFightPower(String fightPower) {
        this.fightPower = fightPower;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
