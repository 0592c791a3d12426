/*
 * Registers an empty Spring service bean for PaymentService; it holds only a logger and defines no
 * operations.
 */
package com.tormeria.newreconciliation.server.service.impl;

import com.tormeria.newreconciliation.server.service.PaymentService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PaymentServiceImpl implements PaymentService {
    private static final Logger log = LoggerFactory.getLogger(PaymentServiceImpl.class);


}
