/*
 * Declares an empty class with no fields or methods.
 */
package com.tormeria.newreconciliation.server.operation;

public class Test {
}
