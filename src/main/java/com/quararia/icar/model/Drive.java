/*
 * Nested result holder. words_result wraps two Word entries, 车辆识别代号 and 发动机号码, and each Word
 * carries one String named words. Any level may be null, so
 * getWords_result().get发动机号码().getWords() needs a null check at each step.
 */
package com.quararia.icar.model;

public class Drive {
    private Drive.WordsResult words_result;

    public Drive.WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        private Drive.Word 车辆识别代号;
        private Drive.Word 发动机号码;

        public Drive.Word get车辆识别代号() {
            return 车辆识别代号;
        }

        public Drive.Word get发动机号码() {
            return 发动机号码;
        }
    }

    public static class Word {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
