package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 模拟账户平仓交易
 */
public class SaveTransactionPcResponse extends BaseResponse {
}
