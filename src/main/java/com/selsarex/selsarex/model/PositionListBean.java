/*
 * Plain holder for one position row, with every data value kept as a String, plus an isExpand
 * flag. Fields are public and also have matching getters and setters, so reads and writes through
 * either route reach the same field.
 */
package com.selsarex.selsarex.model;

public class PositionListBean {
     public String productName;
     public String productCode;
     public String holdId;
     public String A_H;
     public String Q_A;
     public String buySellTag;
     /**
      * Count, prices and ratio are Strings, so any arithmetic needs parsing by the caller, and
      * null or empty values must be handled there.
      */
     public String count;
     public String FL_P;
     public String MAR;
     public String COMM;
     public String F_QTY;
     public String salePrice;
     public String ratio;
     public String bailString;
     public String getBailString() {
		return bailString;
	}
	public void setBailString(String bailString) {
		this.bailString = bailString;
	}
	public String getRatio() {
		return ratio;
	}
	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
	public String getHoldId() {
		return holdId;
	}
	public void setHoldId(String holdId) {
		this.holdId = holdId;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * Defaults to false until setExpand is called.
	 */
	public boolean isExpand;
     
     public boolean isExpand() {
        return isExpand;
    }
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public String getBuySellTag() {
        return buySellTag;
    }
    public void setBuySellTag(String buySellTag) {
        this.buySellTag = buySellTag;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getQ_A() {
        return Q_A;
    }
    public void setQ_A(String q_A) {
        // Assigns the field without this because the parameter name differs from the field only in
        // letter case, so nothing is shadowed.
        Q_A = q_A;
    }
    public String getA_H() {
        return A_H;
    }
    public void setA_H(String a_H) {
        A_H = a_H;
    }
    public String getFL_P() {
        return FL_P;
    }
    public void setFL_P(String fL_P) {
        FL_P = fL_P;
    }
    public String getMAR() {
        return MAR;
    }
    public void setMAR(String mAR) {
        MAR = mAR;
    }
    public String getCOMM() {
        return COMM;
    }
    public void setCOMM(String cOMM) {
        COMM = cOMM;
    }
    public String getF_QTY() {
        return F_QTY;
    }
    public void setF_QTY(String f_QTY) {
        F_QTY = f_QTY;
    }
    public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	
     

}
