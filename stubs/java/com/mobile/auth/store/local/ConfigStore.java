// Stands in for the number-auth SDK's config store that the tree's ConfigStoreImpl implements.
package com.mobile.auth.store.local;

public interface ConfigStore {
    boolean isEnabled();
}
