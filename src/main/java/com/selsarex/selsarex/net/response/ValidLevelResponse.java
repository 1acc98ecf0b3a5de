/*
 * Holds a level payload. retContent is one RetContent with int experience and level counters, two
 * double rates, three int level bonuses, an id and a tradeCount. Every field is primitive, so an
 * unset one reads 0 or 0.0, never null. RetContent is an inner class, so building it directly
 * needs an enclosing ValidLevelResponse instance, and its accessors only store and return values.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

public class ValidLevelResponse extends BaseResponse {

    /**
     * The field is public and shares one reference with its accessors, and it is null until
     * assigned.
     */
    public RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private int currentConfigExp;
        /**
         * currentExp, currentConfigExp and nextExp are independent ints, and nothing here derives
         * progress. A caller computing it, for example currentExp 30 of nextExp 120, must divide
         * as doubles, since 30 / 120 in int arithmetic gives 0 while 30.0 / 120 gives 0.25.
         */
        private int currentExp;
        private int currentLevel;
        /**
         * currentRate and nextRate are doubles stored beside int levels, and setting nextLevel
         * does not change nextRate.
         */
        private double currentRate;
        private int id;
        /**
         * levelBonus, levelBonus2 and levelBonus5 are three separate ints with no link among them.
         */
        private int levelBonus;
        private int levelBonus2;
        private int levelBonus5;
        private int nextExp;
        private int nextLevel;
        private double nextRate;
        private int tradeCount;

        public int getCurrentConfigExp() {
            return currentConfigExp;
        }

        public void setCurrentConfigExp(int currentConfigExp) {
            this.currentConfigExp = currentConfigExp;
        }

        public int getCurrentExp() {
            return currentExp;
        }

        public void setCurrentExp(int currentExp) {
            this.currentExp = currentExp;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public double getCurrentRate() {
            return currentRate;
        }

        public void setCurrentRate(double currentRate) {
            this.currentRate = currentRate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevelBonus() {
            return levelBonus;
        }

        public void setLevelBonus(int levelBonus) {
            this.levelBonus = levelBonus;
        }

        public int getLevelBonus2() {
            return levelBonus2;
        }

        public void setLevelBonus2(int levelBonus2) {
            this.levelBonus2 = levelBonus2;
        }

        public int getLevelBonus5() {
            return levelBonus5;
        }

        public void setLevelBonus5(int levelBonus5) {
            this.levelBonus5 = levelBonus5;
        }

        public int getNextExp() {
            return nextExp;
        }

        public void setNextExp(int nextExp) {
            this.nextExp = nextExp;
        }

        public int getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(int nextLevel) {
            this.nextLevel = nextLevel;
        }

        public double getNextRate() {
            return nextRate;
        }

        public void setNextRate(double nextRate) {
            this.nextRate = nextRate;
        }

        public int getTradeCount() {
            return tradeCount;
        }

        public void setTradeCount(int tradeCount) {
            this.tradeCount = tradeCount;
        }
    }
}
