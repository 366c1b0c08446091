// Stands in for the CMCC SSO SDK's login page theme named by the tree's CarrierAuthImpl.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
}
