// Stand-in for the egame OneSdk host (not to be had here): the game role a plug-in may upload.
package cn.egame.sdk.onesdk.beans;

public class RoleInfo {
}
