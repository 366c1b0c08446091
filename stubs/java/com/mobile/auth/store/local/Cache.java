// Stands in for the number-auth SDK's cache type named by the tree's BaseStore.
package com.mobile.auth.store.local;

public interface Cache {
}
