/*
 * Plain mutable record of one app entry, filled field by field by the splash parsers.
 */
package appinfo;

public class AppInfo {
    public String description;
    public String appLink;
    public String appName;
    public String iconLink;
    public AppInfo() {
    }
}
