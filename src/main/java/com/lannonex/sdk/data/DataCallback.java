/*
 * Generic marker interface with two type parameters and no methods.
 */
package com.lannonex.sdk.data;

public interface DataCallback<D, Throwable> {
}
