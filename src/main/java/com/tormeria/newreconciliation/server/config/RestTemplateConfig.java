/*
 * Provides the shared RestTemplate built from Spring Boot's builder; the LoadBalanced marker makes
 * it resolve host names as service IDs through the discovery client, so request URLs should name
 * registered services.
 */
package com.tormeria.newreconciliation.server.config;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    @Bean
    @LoadBalanced
    public RestTemplate restTemplate(RestTemplateBuilder builder) {
        return builder.build();
    }
}
