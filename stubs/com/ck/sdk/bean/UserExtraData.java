// Stand-in for the channel SDK's role report.
package com.ck.sdk.bean;

public class UserExtraData {
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String gameName;
    private String zoneId;
    private String zoneName;
    private String serverID;
    private String serverName;
    private int callType;

    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setCallType(int callType) { this.callType = callType; }

    @Override
    public String toString() {
        return "callType=" + callType + " roleID=" + roleID + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " gameName=" + gameName + " zoneId=" + zoneId
                + " zoneName=" + zoneName + " serverID=" + serverID + " serverName=" + serverName;
    }
}
