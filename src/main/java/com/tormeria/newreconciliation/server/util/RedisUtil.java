/*
 * Thin wrapper over StringRedisTemplate, so every value is a String. The set operations write
 * their result into destKey and return its size, which lets large set comparisons stay inside
 * Redis. The raw template is also exposed for calls not wrapped here. expire and delete manage the
 * temporary keys these operations create.
 */
package com.tormeria.newreconciliation.server.util;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 操作
 */
@Component
@RequiredArgsConstructor
public class RedisUtil {

    private final StringRedisTemplate redisTemplate;

    public StringRedisTemplate getRedisTemplate() {
        return redisTemplate;
    }

    public Boolean expire(String key, long time, TimeUnit unit) {
        return redisTemplate.expire(key, time, unit);
    }

    /**
     * key 与 otherKey 的交集存入 destKey, 返回其元素个数
     */
    public Long sIntersectAndStore(String key, String otherKey, String destKey) {
        // Like SINTERSTORE, it overwrites any existing destKey.
        return redisTemplate.opsForSet().intersectAndStore(key, otherKey, destKey);
    }

    /**
     * key 减去 otherKey 的差集存入 destKey, 返回其元素个数
     */
    public Long sDifference(String key, String otherKey, String destKey) {
        // Order matters: the result is members of key not in otherKey. For example, key {a,b} and
        // otherKey {b,c} give destKey {a} and return 1.
        return redisTemplate.opsForSet().differenceAndStore(key, otherKey, destKey);
    }

    /**
     * key 与 otherKey 的并集存入 destKey, 返回其元素个数
     */
    public Long sUnionAndStore(String key, String otherKey, String destKey) {
        // Like SUNIONSTORE, it overwrites destKey; {a,b} with {b,c} stores {a,b,c} and returns 3.
        return redisTemplate.opsForSet().unionAndStore(key, otherKey, destKey);
    }

    public Set<String> setMembers(String key) {
        return redisTemplate.opsForSet().members(key);
    }

    /**
     * The returned count includes only keys that existed and were removed.
     */
    public Long delete(Collection<String> keys) {
        return redisTemplate.delete(keys);
    }
}
