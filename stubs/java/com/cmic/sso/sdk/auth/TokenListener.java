// Stands in for the CMCC SSO SDK's token listener named by the tree's CarrierAuthImpl.
package com.cmic.sso.sdk.auth;

public interface TokenListener {
}
