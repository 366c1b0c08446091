// Stands in for the number-auth SDK's pre-login listener (the app passes none).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
}
