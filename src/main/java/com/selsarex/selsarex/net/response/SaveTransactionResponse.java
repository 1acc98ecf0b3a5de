package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 添加成交记录的接口
 */
public class SaveTransactionResponse extends BaseResponse {

}
