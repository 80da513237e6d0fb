package app.barcode;

/**
 * A Wi-Fi network for a Wi-Fi code: SSID, password and security ("WPA", "WEP" or "NOPASS"). Fields
 * stay null until set.
 */
public final class WifiItem {
    private String ssid;
    private String password;
    private String security;

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurity() {
        return security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    /**
     * Sets the security from a network list's auth type ("none" for an open network, else e.g.
     * "wpa").
     */
    public void setAuthType(String authType) {
        this.security = "none".equals(authType) ? "NOPASS" : authType.toUpperCase(java.util.Locale.ROOT);
    }
}
