package com.tormeria.newreconciliation.server.util;

import com.tormeria.framework.page.PageResult;

import java.util.List;

/**
 * 分页实现
 */
public class PagingUtils {



	/**
	 * 分页  将所有数据分页后返回
	 *
	 * @param page 当前第几页
	 * @param allData  所有数据
	 * @param currentSize 每页大小
	 */
	public static <T> PageResult<T> paging(Integer page, List<T> allData , Integer currentSize ){
		try {
			// Returns null for empty data, for a page past the end, and for any exception, for
			// example when currentSize is null or zero.
			if(allData.size() == 0){
				return null;
			}
			if(page == null || page == 0){
				page = 1;
			}
			long total  = allData.size();
			int pages;
			//总页数
			//  总数据量小于每页大小的时候，则为1页
			if(total < currentSize){
				pages = 1;
			} else {
				//  否则进行除法运算，有余数时加一页
				if(total%currentSize ==0){
					pages = (int)(total/currentSize);
				}else {
					pages=(int)(total/currentSize+1);
				}
			}
			//  起始记录
			int currentPage;
			if(page==1){
				currentPage = 0;
			}else {
				currentPage = (page-1)*currentSize;
			}
			int finalRecord;
			// When everything fits on one page, the whole list is returned. A later page number
			// still yields null through the range check.
			if(currentSize >= total){
				finalRecord =(int) total;
			} else {
				if(page == pages){
					finalRecord= (int)total;
				}else {
					// 结束记录
					finalRecord = currentPage + currentSize;
				}
			}
			List<T> datas = null;
			// 25 rows at 10 per page, page 4: start 30 is past 25, so the result is null. A start
			// equal to the total is past the last row as well.
			if(currentPage >= total || finalRecord > total){
				return null;
			} else {
				//使用分页截取list，不然会导致数组越界异常
				if(currentSize >= total){
					datas = allData;
				}else {
					datas = allData.subList(currentPage,finalRecord);
				}
			}
			PageResult<T> pageResult = new PageResult<T>();
			pageResult.setTotal((int) total);
			pageResult.setTotalPages(pages);
			pageResult.setContent(datas);
			pageResult.setPageNum(page);
			pageResult.setPageSize(currentSize);
			return pageResult;
		} catch (Exception e) {
			return null;
		}


	}
}
