/*
 * Empty service contract that declares no operations.
 */
package com.tormeria.newreconciliation.server.service;

public interface PaymentService {


}
