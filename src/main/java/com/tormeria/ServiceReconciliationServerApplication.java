/*
 * Boots the reconciliation service as a Spring Boot application with Feign clients and service
 * discovery turned on, and registers MyBatis mapper interfaces found in the server mapper package.
 * It also supplies a MyBatis-Plus pagination interceptor bean so that page-based queries through
 * those mappers get limit handling.
 */
package com.tormeria;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

@EnableFeignClients
@EnableDiscoveryClient
@ComponentScan
@SpringBootApplication
@MapperScan("com.tormeria.newreconciliation.server.mapper")
public class ServiceReconciliationServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ServiceReconciliationServerApplication.class, args);
    }

    @Bean
    public PaginationInterceptor paginationInterceptor(){
        return new PaginationInterceptor();
    }

}
