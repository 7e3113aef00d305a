/*
 * Holds three mutable strings: a DNS query address and primary and secondary DNS values. The
 * constructor and every setter pass their value through Kotlin's Intrinsics null check before
 * storing it, so the getters never return null.
 */
package live.onlyp.hypersonic.apiservices;

import kotlin.jvm.internal.Intrinsics;

public final class DnsSetting {

    /**
     * None of the three fields is format-checked, so any non-null string is stored as given.
     */
    private String dnsQueryAddr;
    private String dnsPrimary;
    private String dnsSecondary;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter with its own name before any field is assigned.
     */
    public DnsSetting(String dnsQueryAddr, String dnsPrimary, String dnsSecondary) {
        Intrinsics.checkNotNullParameter(dnsQueryAddr, "dnsQueryAddr");
        Intrinsics.checkNotNullParameter(dnsPrimary, "dnsPrimary");
        Intrinsics.checkNotNullParameter(dnsSecondary, "dnsSecondary");
        this.dnsQueryAddr = dnsQueryAddr;
        this.dnsPrimary = dnsPrimary;
        this.dnsSecondary = dnsSecondary;
    }

    public final String getDnsPrimary() {
        return this.dnsPrimary;
    }

    public final String getDnsQueryAddr() {
        return this.dnsQueryAddr;
    }

    public final String getDnsSecondary() {
        return this.dnsSecondary;
    }

    public final void setDnsPrimary(String dnsPrimary) {
        // A null argument throws here before the assignment, so the field keeps its previous
        // value; the reported parameter name is "<set-?>", not the field name.
        Intrinsics.checkNotNullParameter(dnsPrimary, "<set-?>");
        this.dnsPrimary = dnsPrimary;
    }

    public final void setDnsQueryAddr(String dnsQueryAddr) {
        // Same check as the other setters.
        Intrinsics.checkNotNullParameter(dnsQueryAddr, "<set-?>");
        this.dnsQueryAddr = dnsQueryAddr;
    }

    public final void setDnsSecondary(String dnsSecondary) {
        // Same check as the other setters.
        Intrinsics.checkNotNullParameter(dnsSecondary, "<set-?>");
        this.dnsSecondary = dnsSecondary;
    }
}
