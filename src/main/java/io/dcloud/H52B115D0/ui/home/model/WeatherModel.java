package io.dcloud.H52B115D0.ui.home.model;

/**
 * Weather of the user's area (getPhoneWeather): condition, its icon, current temperature and the
 * day's high (tem1) and low (tem2).
 */
public class WeatherModel {

    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    public static class WeatherBean {

        private String wea;
        private String weaImg;
        private String tem;
        private String tem1;
        private String tem2;

        public String getWea() {
            return wea;
        }

        public String getWeaImg() {
            return weaImg;
        }

        public String getTem() {
            return tem;
        }

        public String getTem1() {
            return tem1;
        }

        public String getTem2() {
            return tem2;
        }
    }
}
