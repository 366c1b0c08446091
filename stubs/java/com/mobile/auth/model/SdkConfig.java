// Stands in for the number-auth SDK's config model named by the tree's stores.
package com.mobile.auth.model;

public class SdkConfig {
}
