/*
 * Declares an empty Spring configuration class that defines no beans.
 */
package com.tormeria.newreconciliation.server.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class GlobalConfig {
}
