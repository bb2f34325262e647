/*
 * Builds the option lists for a profile filter: fixed label lists, numeric age and height lists
 * with matching "this value and above" sublists, and province names with per-province city lists
 * parsed from an embedded JSON string. Most getters build their list on first call, keep it in a
 * public field and return that same list afterwards, while a few build a fresh list on every call.
 * The age and height lists are held through SoftReferences, so the collector may drop them and the
 * next access rebuilds them. getProvinces fills provinceNames and cityLists together as
 * index-aligned lists, and getCities calls it when needed. Helper methods copy a list to drop or
 * replace its first entry, or pick an element with a fallback to the first one.
 */
package app.filter.options;

import app.http.GsonFactory;
import com.galvimex.project.bean.CityBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterOptions {
    /**
     * Age values run from 18 to 100 inclusive, which is 83 numbers. With the leading label that
     * makes 84 entries, the same as the capacity maxAge - minAge + 2 used in getAgeOptions.
     */
    public final int minAge = 18;
    public final int maxAge = 100;
    /**
     * Height values run from 140 to 200 inclusive, which is 61 numbers. With the leading label
     * that makes 62 entries, matching the capacity maxHeight - minHeight + 2.
     */
    public final int minHeight = 140;
    public final int maxHeight = 200;

    /**
     * getEthnicityOptions wraps this array with Arrays.asList, so that list has a fixed size and
     * writes to it land in this array.
     */
    public String[] ethnicNames = new String[]{"不限", "汉族", "壮族", "满族", "回族", "苗族",
            "维吾尔族", "土家族", "彝族", "蒙古族", "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族",
            "哈萨克族", "黎族", "傣族", "畲族", "傈僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族", "佤族",
            "纳西族", "羌族", "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族", "景颇族", "毛南族", "撒拉族",
            "布朗族", "塔吉克族", "阿昌族", "普米族", "鄂温克族", "怒族", "京族", "基诺族", "德昂族", "保安族",
            "俄罗斯族", "裕固族", "乌孜别克族", "门巴族", "鄂伦春族", "独龙族", "塔塔尔族", "赫哲族", "珞巴族"};


    /**
     * Built only when the field is null and then returned as the same mutable list, so a change a
     * caller makes is seen by every later caller of this instance.
     */
    public List<String> getZodiacOptions() {
        if (zodiacOptions == null) {
            zodiacOptions = new ArrayList<>();
            zodiacOptions.add("白羊座");
            zodiacOptions.add("金牛座");
            zodiacOptions.add("双子座");
            zodiacOptions.add("巨蟹座");
            zodiacOptions.add("狮子座");
            zodiacOptions.add("处女座");
            zodiacOptions.add("天秤座");
            zodiacOptions.add("天蝎座");
            zodiacOptions.add("射手座");
            zodiacOptions.add("摩羯座");
            zodiacOptions.add("水瓶座");
            zodiacOptions.add("双鱼座");
        }
        return zodiacOptions;
    }

    /**
     * Public field, so setting it back to null makes the next getZodiacOptions call rebuild the
     * default list.
     */
    public List<String> zodiacOptions;

    public List<String> getDrinkingOptions() {
        if (drinkingOptions == null) {
            drinkingOptions = new ArrayList<>();
            drinkingOptions.add("不限");
            drinkingOptions.add("从不喝酒");
            drinkingOptions.add("偶尔喝酒");
            drinkingOptions.add("经常喝酒");
            drinkingOptions.add("看应酬情况");
        }
        return drinkingOptions;
    }

    public List<String> drinkingOptions;

    public List<String> getEducationOptions() {
        if (educationOptions == null) {
            educationOptions = new ArrayList<>();
            educationOptions.add("不限");
            educationOptions.add("专科及以下");
            educationOptions.add("本科");
            educationOptions.add("硕士");
            educationOptions.add("博士及以上");
        }
        return educationOptions;
    }

    public List<String> educationOptions;

    public List<String> getReligionOptions() {
        if (religionOptions == null) {
            religionOptions = new ArrayList<>();
            religionOptions.add("无信仰人士");
            religionOptions.add("佛教");
            religionOptions.add("基督教");
            religionOptions.add("伊斯兰教");
            religionOptions.add("道教");
            religionOptions.add("儒教");
        }
        return religionOptions;
    }

    public List<String> religionOptions;

    /**
     * Entry i of ageSubCache belongs to entry i of ageCache. Index 0 pairs the leading label with
     * a list holding one empty string.
     */
    public SoftReference<List<List<String>>> ageSubCache;
    public SoftReference<List<String>> ageCache;

    public List<String> getAgeOptions() {
        // ageSubCache is only dereferenced when ageCache is non-null, and both references are
        // always assigned together here. If either referent has been cleared, both lists are
        // rebuilt so their indexes stay aligned.
        if (ageCache == null || ageCache.get() == null || ageSubCache.get() == null) {
            ageCache = new SoftReference<>(new ArrayList<String>(maxAge - minAge + 2));
            ageSubCache = new SoftReference<>(new ArrayList<List<String>>(maxAge - minAge + 2));
            // The label takes index 0, so the numbers start at index 1: age 18 is at index 1 and
            // age 100 is at index 83.
            ageCache.get().add("18以上");
            // The empty suffix gives bare numbers such as "18" through "100".
            fillRanges(ageCache.get(), ageSubCache.get(), minAge, maxAge, "");
        }

        return ageCache.get();
    }

    /**
     * Parallel lists: cityLists.get(i) holds the cities of provinceNames.get(i), in the order of
     * the entries in cityJson.
     */
    public List<String> provinceNames;
    public List<List<String>> cityLists;
    /**
     * Each dict entry has a key holding the province name and an array object whose string member
     * lists its cities. Entries whose array object is empty have no string member and get a
     * placeholder list in getProvinces.
     */
    public String cityJson = "{\"dict\":[{\"key\":\"不限\",\"array\":{}},{\"key\":\"北京\",\"array\":{\"string\":[\"东城区\",\"西城区\",\"朝阳区\",\"丰台区\",\"石景山区\",\"海淀区\",\"门头沟区\",\"房山区\",\"通州区\",\"顺义区\",\"昌平区\",\"大兴区\",\"怀柔区\",\"平谷区\",\"密云县\",\"延庆县\"]}},{\"key\":\"上海\",\"array\":{\"string\":[\"黄浦区\",\"徐汇区\",\"长宁区\",\"静安区\",\"普陀区\",\"闸北区\",\"虹口区\",\"杨浦区\",\"闵行区\",\"宝山区\",\"嘉定区\",\"浦东新区\",\"金山区\",\"松江区\",\"青浦区\",\"奉贤区\",\"崇明县\"]}},{\"key\":\"天津\",\"array\":{\"string\":[\"和平区\",\"河东区\",\"河西区\",\"南开区\",\"河北区\",\"红桥区\",\"东丽区\",\"西青区\",\"津南区\",\"北辰区\",\"武清区\",\"宝坻区\",\"滨海新区\",\"宁河县\",\"静海县\",\"蓟县\"]}},{\"key\":\"重庆\",\"array\":{\"string\":[\"万州区\",\"涪陵区\",\"渝中区\",\"大渡口区\",\"江北区\",\"沙坪坝区\",\"九龙坡区\",\"南岸区\",\"北碚区\",\"綦江区\",\"大足区\",\"渝北区\",\"巴南区\",\"黔江区\",\"长寿区\",\"江津区\",\"合川区\",\"永川区\",\"南川区\",\"璧山区\",\"铜梁区\",\"潼南县\",\"荣昌县\",\"梁平县\",\"城口县\",\"丰都县\",\"垫江县\",\"武隆县\",\"忠县\",\"开县\",\"云阳县\",\"奉节县\",\"巫山县\",\"巫溪县\",\"石柱土家族自治县\",\"秀山土家族苗族自治县\",\"酉阳土家族苗族自治县\",\"彭水苗族土家族自治县\",\"两江新区\",\"北部新区\",\"保税港区\",\"工业园区\"]}},{\"key\":\"浙江\",\"array\":{\"string\":[\"杭州\",\"嘉兴\",\"宁波\",\"绍兴\",\"金华\",\"湖州\",\"舟山\",\"衢州\",\"温州\",\"丽水\",\"台州\"]}},{\"key\":\"广东\",\"array\":{\"string\":[\"广州\",\"深圳\",\"珠海\",\"惠州\",\"清远\",\"韶关\",\"江门\",\"揭阳\",\"云浮\",\"佛山\",\"河源\",\"汕头\",\"汕尾\",\"茂名\",\"肇庆\",\"东莞\",\"湛江\",\"潮州\",\"阳江\",\"中山\",\"梅州\"]}},{\"key\":\"江苏\",\"array\":{\"string\":[\"南京\",\"苏州\",\"常州\",\"连云港\",\"盐城\",\"无锡\",\"宿迁\",\"扬州\",\"镇江\",\"徐州\",\"泰州\",\"南通\",\"淮安\"]}},{\"key\":\"山东\",\"array\":{\"string\":[\"济南\",\"青岛\",\"烟台\",\"淄博\",\"日照\",\"菏泽\",\"潍坊\",\"济宁\",\"临沂\",\"威海\",\"莱芜\",\"泰安\",\"东营\",\"聊城\",\"枣庄\",\"滨州\",\"德州\"]}},{\"key\":\"安徽\",\"array\":{\"string\":[\"合肥\",\"淮南\",\"黄山\",\"蚌埠\",\"宿州\",\"六安\",\"池州\",\"芜湖\",\"宣城\",\"巢湖\",\"亳州\",\"阜阳\",\"铜陵\",\"淮北\",\"滁州\",\"马鞍山\",\"安庆\"]}},{\"key\":\"四川\",\"array\":{\"string\":[\"成都\",\"宜宾\",\"巴中\",\"南充\",\"凉山彝族\",\"眉山\",\"阿坝\",\"乐山\",\"绵阳\",\"广安\",\"广元\",\"德阳\",\"资阳\",\"达州\",\"泸州\",\"自贡\",\"遂宁\",\"甘孜藏族\",\"雅安\",\"内江\",\"攀枝花\"]}},{\"key\":\"湖北\",\"array\":{\"string\":[\"武汉\",\"宜昌\",\"黄冈\",\"荆州\",\"孝感\",\"荆门\",\"十堰\",\"鄂州\",\"天门\",\"潜江\",\"恩施\",\"咸宁\",\"仙桃\",\"神农架林\",\"随州\",\"黄石\",\"襄樊\"]}},{\"key\":\"河北\",\"array\":{\"string\":[\"石家庄\",\"张家口\",\"邯郸\",\"邢台\",\"衡水\",\"秦皇岛\",\"廊坊\",\"保定\",\"承德\",\"唐山\",\"沧州\"]}},{\"key\":\"云南\",\"array\":{\"string\":[\"昆明\",\"大理\",\"丽江\",\"曲靖\",\"德宏\",\"玉溪\",\"保山\",\"怒江\",\"迪庆\",\"昭通\",\"楚雄\",\"文山\",\"西双版纳\",\"红河\",\"临沧\",\"思茅\"]}},{\"key\":\"黑龙江\",\"array\":{\"string\":[\"哈尔滨\",\"鹤岗\",\"大兴安岭\",\"大庆\",\"七台河\",\"齐齐哈尔\",\"牡丹江\",\"黑河\",\"双鸭山\",\"绥化\",\"伊春\",\"佳木斯\",\"鸡西\"]}},{\"key\":\"吉林\",\"array\":{\"string\":[\"长春\",\"松原\",\"四平\",\"白城\",\"白山\",\"吉林\",\"通化\",\"延边朝鲜族\",\"辽源\"]}},{\"key\":\"辽宁\",\"array\":{\"string\":[\"沈阳\",\"大连\",\"铁岭\",\"葫芦岛\",\"营口\",\"本溪\",\"辽阳\",\"盘锦\",\"阜新\",\"朝阳\",\"锦州\",\"抚顺\",\"丹东\",\"鞍山\"]}},{\"key\":\"福建\",\"array\":{\"string\":[\"福州\",\"厦门\",\"龙岩\",\"南平\",\"宁德\",\"莆田\",\"泉州\",\"三明\",\"漳州\"]}},{\"key\":\"海南\",\"array\":{\"string\":[\"海口\",\"保亭\",\"澄迈\",\"南沙群岛\",\"陵水黎族\",\"中沙群岛\",\"屯昌\",\"昌江黎族\",\"乐东黎族\",\"琼海\",\"儋州\",\"文昌\",\"万宁\",\"白沙黎族\",\"三亚\",\"五指山\",\"琼中\",\"东方\",\"定安\",\"西沙群岛\",\"临高\"]}},{\"key\":\"湖南\",\"array\":{\"string\":[\"长沙\",\"郴州\",\"岳阳\",\"怀化\",\"娄底\",\"张家界\",\"益阳\",\"湘西土家族苗族\",\"常德\",\"湘潭\",\"永州\",\"衡阳\",\"株洲\",\"邵阳\"]}},{\"key\":\"河南\",\"array\":{\"string\":[\"郑州\",\"南阳\",\"洛阳\",\"三门峡\",\"商丘\",\"焦作\",\"开封\",\"驻马店\",\"濮阳\",\"许昌\",\"安阳\",\"信阳\",\"漯河\",\"平顶山\",\"新乡\",\"鹤壁\",\"周口\"]}},{\"key\":\"贵州\",\"array\":{\"string\":[\"贵阳\",\"毕节\",\"黔南\",\"六盘水\",\"黔东南\",\"遵义\",\"铜仁\",\"黔西南\",\"安顺\"]}},{\"key\":\"江西\",\"array\":{\"string\":[\"南昌\",\"萍乡\",\"景德镇\",\"吉安\",\"九江\",\"新余\",\"鹰潭\",\"抚州\",\"赣州\",\"上饶\",\"宜春\"]}},{\"key\":\"广西\",\"array\":{\"string\":[\"南宁\",\"贺州\",\"梧州\",\"河池\",\"百色\",\"来宾\",\"贵港\",\"玉林\",\"钦州\",\"北海\",\"柳州\",\"桂林\",\"防城港\",\"崇左\"]}},{\"key\":\"陕西\",\"array\":{\"string\":[\"西安\",\"咸阳\",\"铜川\",\"商洛\",\"榆林\",\"渭南\",\"汉中\",\"安康\",\"延安\",\"宝鸡\"]}},{\"key\":\"山西\",\"array\":{\"string\":[\"太原\",\"临汾\",\"晋中\",\"朔州\",\"运城\",\"晋城\",\"阳泉\",\"忻州\",\"大同\",\"长治\",\"吕梁\"]}},{\"key\":\"青海\",\"array\":{\"string\":[\"西宁\",\"黄南\",\"海东\",\"果洛\",\"海北\",\"玉树\",\"海南\",\"海西\"]}},{\"key\":\"宁夏\",\"array\":{\"string\":[\"银川\",\"石嘴山\",\"固原\",\"中卫\",\"吴忠\"]}},{\"key\":\"甘肃\",\"array\":{\"string\":[\"兰州\",\"金昌\",\"甘南藏族\",\"平凉\",\"嘉峪关\",\"天水\",\"白银\",\"武威\",\"张掖\",\"庆阳\",\"定西\",\"临夏回族\",\"酒泉\",\"陇南\"]}},{\"key\":\"西藏\",\"array\":{\"string\":[\"拉萨\",\"阿里\",\"山南\",\"日喀则\",\"那曲\",\"昌都\",\"林芝\"]}},{\"key\":\"内蒙古\",\"array\":{\"string\":[\"呼和浩特\",\"巴彦淖尔\",\"锡林郭勒盟\",\"兴安盟\",\"乌兰察布\",\"鄂尔多斯\",\"乌海\",\"包头\",\"呼伦贝尔\",\"通辽\",\"阿拉善盟\",\"赤峰\"]}},{\"key\":\"新疆\",\"array\":{\"string\":[\"乌鲁木齐\",\"伊犁\",\"克拉玛依\",\"哈密\",\"石河子\",\"吐鲁番\",\"阿拉尔\",\"阿勒泰\",\"塔城\",\"昌吉\",\"克孜勒\",\"图木舒克\",\"阿克苏\",\"五家渠\",\"巴音郭楞\",\"和田\",\"博尔塔拉\",\"喀什\",\"克孜勒苏\",\"北屯\",\"铁门关\",\"双河\",\"可克达拉\"]}},{\"key\":\"台湾\",\"array\":{\"string\":[\"台北\",\"新竹\",\"基隆\",\"高雄\",\"台南\",\"嘉义\",\"台中\",\"宜兰\",\"屏东\",\"桃园\",\"台东\",\"苗栗\",\"金门\",\"花莲\",\"云林\",\"连江\",\"澎湖\",\"南投\",\"彰化\"]}},{\"key\":\"香港\",\"array\":{}},{\"key\":\"澳门\",\"array\":{}},{\"key\":\"海外\",\"array\":{}}]}";

    public List<String> getProvinces() {
        if (provinceNames == null) {
            provinceNames = new ArrayList<>();
            cityLists = new ArrayList<>();
            // Parsed with the shared Gson from GsonFactory into CityBean. The loop keeps the order
            // of the dict entries, so both lists follow the JSON order.
            CityBean bean = GsonFactory.getGson().fromJson(cityJson, CityBean.class);
            List<CityBean.DictBean> dicts = bean.getDict();
            for (CityBean.DictBean dictBean : dicts) {
                provinceNames.add(dictBean.getKey());
                List<String> cities = dictBean.getArray().getString();
                // A missing city list is replaced by a one-element list holding an empty string,
                // so every province index has a non-empty city list.
                if (cities == null) {
                    cityLists.add(blankList());
                } else {
                    cityLists.add(cities);
                }
            }
        }
        return provinceNames;
    }

    private List<String> blankList() {
        List<String> temp = new ArrayList<>();
        temp.add("");
        return temp;
    }

    /**
     * Both lists are assigned together in getProvinces, so a null cityLists means the provinces
     * have not been loaded yet.
     */
    public List<List<String>> getCities() {
        if (cityLists == null) {
            getProvinces();
        }
        return cityLists;
    }

    public SoftReference<List<List<String>>> heightSubCache;
    public SoftReference<List<String>> heightCache;

    public List<String> getHeightOptions() {
        // Same rebuild rule as getAgeOptions: a cleared referent in either cache rebuilds both
        // lists.
        if (heightCache == null || heightCache.get() == null || heightSubCache.get() == null) {
            heightCache = new SoftReference<>(new ArrayList<String>(maxHeight - minHeight + 2));
            heightSubCache = new SoftReference<>(new ArrayList<List<String>>(maxHeight - minHeight + 2));
            // The label takes index 0, so 140cm is at index 1 and 200cm is at index 61.
            heightCache.get().add("不限");
            fillRanges(heightCache.get(), heightSubCache.get(), minHeight, maxHeight, "cm");
        }

        return heightCache.get();
    }

    // Adds start..end to resultCache; subCache gets a blank entry first, then for each value the values from it up to end
    private void fillRanges(List<String> resultCache, List<List<String>> subCache, int start, int end, String suffix) {
        // If a null list is passed in, the stack trace is printed and the method returns, leaving
        // whatever was already added.
        try {
            ArrayList<String> empty = new ArrayList<>();
            empty.add("");
            subCache.add(empty);
            // Example for start 18 and end 20: resultCache gets "18", "19", "20" and subCache gets
            // [""], ["18","19","20"], ["19","20"], ["20"]. subCache therefore ends up one entry
            // longer than the numbers added here, matching the label the caller already put at
            // index 0. The work grows quadratically: the age range creates 3486 sublist strings
            // and the height range 1891.
            for (int i = start; i <= end; i++) {
                resultCache.add(i + suffix);
                // end + 1 - i is exactly the number of values from i through end, so the list
                // never grows beyond its initial capacity.
                List<String> subList = new ArrayList<>(end + 1 - i);
                for (int j = i; j <= end; j++) {
                    subList.add(j + suffix);
                }
                subCache.add(subList);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public List<String> ageRangeOptions;

    /**
     * These bounds are fixed text and are not derived from minAge and maxAge.
     */
    public List<String> getAgeRangeOptions() {
        if (ageRangeOptions == null) {
            ageRangeOptions = new ArrayList<>();
            ageRangeOptions.add("不限");
            ageRangeOptions.add("18-28");
            ageRangeOptions.add("28-35");
            ageRangeOptions.add("36-45");
            ageRangeOptions.add("45岁以上");
        }
        return ageRangeOptions;
    }


    public List<String> heightRangeOptions;

    /**
     * These bounds are fixed text and are not derived from minHeight and maxHeight.
     */
    public List<String> getHeightRangeOptions() {
        if (heightRangeOptions == null) {
            heightRangeOptions = new ArrayList<>();
            heightRangeOptions.add("不限");
            heightRangeOptions.add("140-160");
            heightRangeOptions.add("160-175");
            heightRangeOptions.add("175-250");
        }
        return heightRangeOptions;
    }

    public List<String> childrenOptions;

    public List<String> getChildrenOptions() {
        if (childrenOptions == null) {
            childrenOptions = new ArrayList<>();
            childrenOptions.add("不限");
            childrenOptions.add("有");
            childrenOptions.add("没有");
        }
        return childrenOptions;
    }

    /**
     * Not cached: each call returns a new list of nine entries for counts 1 to 9, with no leading
     * label.
     */
    public List<String> getSetOptions() {
        List<String> setOptions = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            setOptions.add(i + "套");
        }
        return setOptions;
    }

    public List<String> incomeOptions;

    public List<String> getIncomeOptions() {
        if (incomeOptions == null) {
            incomeOptions = new ArrayList<>();
            incomeOptions.add("不限");
            incomeOptions.add("10W以下");
            incomeOptions.add("10W~20W");
            incomeOptions.add("20W~30W");
            incomeOptions.add("30W~50W");
            incomeOptions.add("50W~100W");
            incomeOptions.add("100W以上");
        }
        return incomeOptions;
    }

    public List<String> companyTypeOptions;

    public List<String> getCompanyTypeOptions() {
        if (companyTypeOptions == null) {
            companyTypeOptions = new ArrayList<>();
            companyTypeOptions.add("不限");
            companyTypeOptions.add("国企、政府单位");
            companyTypeOptions.add("外企");
            companyTypeOptions.add("合资企业");
            companyTypeOptions.add("私企");
            companyTypeOptions.add("个体户");
            companyTypeOptions.add("自由职业者");
            companyTypeOptions.add("其他");
        }
        return companyTypeOptions;
    }

    /**
     * Not cached: each call returns a new three-entry list, so changes made by a caller are not
     * kept.
     */
    public List<String> getPurchaseTimeOptions() {
        List<String> puTimeOptions = new ArrayList<>();
        puTimeOptions.add("半年内");
        puTimeOptions.add("一年内");
        puTimeOptions.add("两年内");
        return puTimeOptions;
    }

    public List<String> marriageOptions;

    public List<String> getMarriageOptions() {
        if (marriageOptions == null) {
            marriageOptions = new ArrayList<>();
            marriageOptions.add("不限");
            marriageOptions.add("从未结婚");
            marriageOptions.add("离异");
            marriageOptions.add("丧偶");
        }
        return marriageOptions;
    }

    /**
     * Not cached: each call returns a new list of nine entries for counts 1 to 9.
     */
    public List<String> getCarOptions() {
        List<String> carOptions = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            carOptions.add(i + "辆");
        }
        return carOptions;
    }

    /**
     * Not cached: each call returns a new two-entry list with no leading label.
     */
    public List<String> getGenderOptions() {
        List<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");
        return options;
    }

    public List<String> bodyTypeOptions;

    public List<String> getBodyTypeOptions() {
        if (bodyTypeOptions == null) {
            bodyTypeOptions = new ArrayList<>();
            bodyTypeOptions.add("不限");
            bodyTypeOptions.add("标准");
            bodyTypeOptions.add("苗条");
            bodyTypeOptions.add("偏瘦");
            bodyTypeOptions.add("匀称");
            bodyTypeOptions.add("体型魁梧");
            bodyTypeOptions.add("丰满");
            bodyTypeOptions.add("微胖");
            bodyTypeOptions.add("运动型");
            bodyTypeOptions.add("马甲线");
        }
        return bodyTypeOptions;
    }

    public List<String> getSmokingOptions() {
        // The field it reads is declared after this method, which Java allows for instance fields
        // used inside method bodies.
        if (smokingOptions == null) {
            smokingOptions = new ArrayList<>();
            smokingOptions.add("不限");
            smokingOptions.add("从不抽烟");
            smokingOptions.add("偶尔抽烟");
            smokingOptions.add("经常抽烟");
            smokingOptions.add("看应酬情况");
        }
        return smokingOptions;
    }

    public List<String> smokingOptions;

    public List<String> getEthnicityOptions() {
        if (ethnicityOptions == null) {
            // The wrapper is backed by ethnicNames. add or remove on it throw
            // UnsupportedOperationException, while set changes the array itself.
            ethnicityOptions = Arrays.asList(ethnicNames);
        }
        return ethnicityOptions;
    }

    public List<String> ethnicityOptions;

    /**
     * Works on a copy, so the source list, even a fixed-size or cached one, is left unchanged.
     * Example: the five drinking options become four without the leading label. remove(0) with an
     * int argument removes by index. An empty origin throws IndexOutOfBoundsException.
     */
    public <T> List<T> withoutFirst(List<T> origin) {
        List<T> temp = new ArrayList<>();
        temp.addAll(origin);
        temp.remove(0);
        return temp;
    }

    /**
     * Copies the list and overwrites index 0, so the size stays the same and the caller's list is
     * untouched. An empty origin makes set throw IndexOutOfBoundsException.
     */
    public List<String> withConfidentialFirst(List<String> origin) {
        List<String> temp = new ArrayList<>();
        temp.addAll(origin);
        temp.set(0, "保密");
        return temp;
    }

    /**
     * Checks only the sublist cache. If just ageCache has been cleared, the existing sublists are
     * returned without a rebuild.
     */
    public List<List<String>> getAgeSubOptions() {
        if (ageSubCache == null || ageSubCache.get() == null) {
            getAgeOptions();
        }

        return ageSubCache.get();
    }


    /**
     * Same rule as getAgeSubOptions: a missing sublist cache triggers getHeightOptions, which
     * rebuilds both height lists.
     */
    public List<List<String>> getHeightSubOptions() {
        if (heightSubCache == null || heightSubCache.get() == null) {
            getHeightOptions();
        }
        return heightSubCache.get();
    }


    /**
     * A negative index or one past the end falls back to index 0. Example: for a five-entry list,
     * index 7 returns the first element. An empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public String elementAtOrFirst(List<String> options, int index) {
        if (index >= 0 && index < options.size()) {
            return options.get(index);
        }
        return options.get(0);
    }

    /**
     * Returns a new instance on every call, each with its own lazily built lists. Caching
     * therefore only helps callers that reuse the same instance.
     */
    public static FilterOptions getInstance() {
        synchronized (FilterOptions.class) {
            return new FilterOptions();
        }
    }

}
