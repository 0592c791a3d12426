/*
 * Generic page wrapper: a list of T plus total, totalPages, pageNum and pageSize, all nullable
 * Integers.
 */
package com.tormeria.framework.page;

import java.util.List;

import lombok.Data;

/**
 * 分页结果
 */
@Data
public class PageResult<T> {

    private Integer total;

    private Integer totalPages;

    private List<T> content;

    private Integer pageNum;

    private Integer pageSize;
}
