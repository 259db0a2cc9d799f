/*
 * Declares an empty final class with no members, so it holds no state or behaviour.
 */
package com.pririvia.hsexitapp;

public final class EmptyHolder {
}
