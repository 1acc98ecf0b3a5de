/*
 * Gson-mapped prize list: BaseResponse gives the status, and retContent.list holds one PrizeData
 * per prize with id, name, voucher cost and image path. PrizeData can be created on its own
 * without a response, whereas RetContent, an inner class, belongs to one.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 奖品列表
 */
public class PrizeListResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        /**
         * Null when the reply has no list.
         */
        private List<PrizeData> list;

        public List<PrizeData> getList() {
            return list;
        }

        public void setList(List<PrizeData> list) {
            this.list = list;
        }
    }

    /**
     * 单个奖品，用Gson放进Intent传递，所以是static
     */
    public static class PrizeData {
        private int id;
        private String pname;
        /**
         * 所需奖券
         */
        private int pbonus;
        /**
         * 图片地址
         */
        private String ppath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        /**
         * Whole vouchers only; a fractional value in the JSON makes parsing fail.
         */
        public int getPbonus() {
            return pbonus;
        }

        public void setPbonus(int pbonus) {
            this.pbonus = pbonus;
        }

        /**
         * Returned exactly as sent; no base address is added here.
         */
        public String getPpath() {
            return ppath;
        }

        public void setPpath(String ppath) {
            this.ppath = ppath;
        }
    }
}
