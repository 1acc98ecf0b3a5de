/*
 * Holds a lottery-count payload: retContent is one RetContent with three ints, consumeLottery,
 * currentLottery and lotteryCount, each reading 0 until set. Nothing relates them, so a caller
 * cannot assume currentLottery equals lotteryCount minus consumeLottery unless whoever fills the
 * object ensures it.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

public class ValidLotteryResponse extends BaseResponse {


    /**
     * The field is public and shares one reference with its accessors, and it is null until
     * assigned, so callers should check it before reading its counts.
     */
    public RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private int consumeLottery;
        private int currentLottery;
        private int lotteryCount;

        public int getConsumeLottery() {
            return consumeLottery;
        }

        public void setConsumeLottery(int consumeLottery) {
            this.consumeLottery = consumeLottery;
        }

        public int getCurrentLottery() {
            return currentLottery;
        }

        public void setCurrentLottery(int currentLottery) {
            this.currentLottery = currentLottery;
        }

        public int getLotteryCount() {
            return lotteryCount;
        }

        public void setLotteryCount(int lotteryCount) {
            this.lotteryCount = lotteryCount;
        }
    }
}
