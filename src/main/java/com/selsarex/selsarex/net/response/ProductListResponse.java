/*
 * Gson-mapped list of tradable products: retContent is the JSON array itself, with one
 * ProductListBean per product holding code, name, buy and sale price, contract unit and margin
 * ratio. ProductListBean is a static Serializable class, so a single product can go into an Intent
 * or Bundle without its response.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 交易产品列表
 */
public class ProductListResponse extends BaseResponse {

    /**
     * Unlike most replies here, retContent is the list directly rather than an object holding one.
     */
    private List<ProductListBean> retContent;

    public List<ProductListBean> getRetContent() {
        return retContent;
    }

    public void setRetContent(List<ProductListBean> retContent) {
        this.retContent = retContent;
    }

    /**
     * 放在Intent和Bundle中传递，所以实现Serializable
     */
    public static class ProductListBean implements Serializable {
        /**
         * Serializable works because every field is a String or double; a new field of a
         * non-serializable type would make putting the bean into an Intent fail.
         */
        private String pcode;
        private String pname;
        private double buyprice;
        private double saleprice;
        /**
         * 合约单位
         */
        private double ctS;
        /**
         * 保证金比例
         */
        private double maV;

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public double getBuyprice() {
            return buyprice;
        }

        public void setBuyprice(double buyprice) {
            this.buyprice = buyprice;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(double saleprice) {
            this.saleprice = saleprice;
        }

        /**
         * Gson matches JSON keys to field names, so renaming ctS or maV would leave them at 0 even
         * if the getters stayed the same.
         */
        public double getCtS() {
            return ctS;
        }

        public void setCtS(double ctS) {
            this.ctS = ctS;
        }

        public double getMaV() {
            return maV;
        }

        public void setMaV(double maV) {
            this.maV = maV;
        }
    }
}
