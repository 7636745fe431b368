/*
 * Plain holder for one more-apps entry: display name, logo image URL and the package name that
 * store links are built from; every field starts null.
 */
package unnamed;

public class AppItem {

    private String appName;
    private String logo;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
