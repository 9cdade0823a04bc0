/*
 * Carries the result of an update check and is the type that the update-check and update callbacks
 * hand over on success. It holds version identifiers, the force-update flag and its target
 * version, the download and shortcut URLs and the release notes. All fields are public and
 * mutable, so the accessors are a convenience rather than the only way in. An object that was
 * never filled holds null strings, false flags and 0.
 */
package app.model;

public class CheckSoftModel {
    /**
     * 应用的构建版本，表示应用的版本编号
     */
    public int buildBuildVersion;

    /**
     * 需要强制更新的版本名称
     */
    public String forceUpdateVersion;

    /**
     * 需要强制更新的版本编号
     */
    public String forceUpdateVersionNo;

    /**
     * 是否需要强制更新
     */
    public boolean isNeedForceUpdate;

    /**
     * 是否有新的构建版本
     */
    public boolean buildHaveNewVersion;

    /**
     * 应用的下载地址
     */
    public String downloadURL;

    /**
     * 应用的构建版本编号
     */
    public String buildVersionNo;

    /**
     * 应用的构建版本
     */
    public String buildVersion;

    /**
     * 应用的快捷方式URL
     */
    public String buildShortcutUrl;

    /**
     * 应用的构建更新描述
     */
    public String buildUpdateDescription;

    /**
     * 获取应用的构建版本
     */
    public String getBuildVersion() {
        return buildVersion;
    }

    /**
     * 设置应用的构建版本
     */
    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    /**
     * 设置是否有新的构建版本
     */
    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
        // No getter exists in this class for this flag, so readers use the public field.
        this.buildHaveNewVersion = buildHaveNewVersion;
    }

    /**
     * 设置应用的构建版本编号
     */
    public void setBuildBuildVersion(int buildBuildVersion) {
        // The only numeric version field; if it is never set it stays 0, while the string version
        // fields stay null.
        this.buildBuildVersion = buildBuildVersion;
    }

    /**
     * 设置应用的快捷方式URL
     */
    public void setBuildShortcutUrl(String buildShortcutUrl) {
        this.buildShortcutUrl = buildShortcutUrl;
    }

    /**
     * 获取应用的构建更新描述
     */
    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    /**
     * 设置应用的构建更新描述
     */
    public void setBuildUpdateDescription(String buildUpdateDescription) {
        this.buildUpdateDescription = buildUpdateDescription;
    }

    /**
     * 设置应用的构建版本编号
     */
    public void setBuildVersionNo(String buildVersionNo) {
        this.buildVersionNo = buildVersionNo;
    }

    /**
     * 获取应用的下载地址
     */
    public String getDownloadURL() {
        return downloadURL;
    }

    /**
     * 设置应用的下载地址
     */
    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    /**
     * 设置需要强制更新的版本名称
     */
    public void setForceUpdateVersion(String forceUpdateVersion) {
        this.forceUpdateVersion = forceUpdateVersion;
    }

    /**
     * 设置是否需要强制更新
     */
    public void setNeedForceUpdate(boolean needForceUpdate) {
        // The setter drops the 'is' prefix that the field keeps, and the getter below shares the
        // field's name, which Java allows because fields and methods have separate namespaces.
        isNeedForceUpdate = needForceUpdate;
    }

    /**
     * 获取是否需要强制更新
     */
    public boolean isNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    /**
     * 设置需要强制更新的版本编号
     */
    public void setForceUpdateVersionNo(String forceUpdateVersionNo) {
        this.forceUpdateVersionNo = forceUpdateVersionNo;
    }

    /**
     * 获取对象的字符串表示
     */
    @Override
    public String toString() {
        // Unset strings print as the text null inside quotes, e.g. downloadURL='null', and the
        // force-update flag is labelled needForceUpdate rather than by its field name.
        return "CheckSoftModel{" +
                "buildBuildVersion=" + buildBuildVersion +
                ", forceUpdateVersion='" + forceUpdateVersion + '\'' +
                ", forceUpdateVersionNo='" + forceUpdateVersionNo + '\'' +
                ", needForceUpdate=" + isNeedForceUpdate +
                ", buildHaveNewVersion=" + buildHaveNewVersion +
                ", downloadURL='" + downloadURL + '\'' +
                ", buildVersionNo='" + buildVersionNo + '\'' +
                ", buildVersion='" + buildVersion + '\'' +
                ", buildShortcutUrl='" + buildShortcutUrl + '\'' +
                ", buildUpdateDescription='" + buildUpdateDescription + '\'' +
                '}';
    }
}
