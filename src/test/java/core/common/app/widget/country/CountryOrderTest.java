package core.common.app.widget.country;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import io.mivorio.app.util.JsonUtils;
import io.mivorio.app.weiget.countrypicker.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CountryOrderTest {

    @Test
    public void countriesSortUnderTheirPinyinLetterAfterTheIndexRow() {
        List<Country> countries = JsonUtils.fromJson("[{\"code\":\"86\",\"zh\":\"中国\"},{\"code\":\"55\",\"zh\":\"巴西\"},"
                + "{\"code\":\"61\",\"zh\":\"澳大利亚\"},{\"code\":\"355\",\"zh\":\"阿尔巴尼亚\"}]",
                new TypeToken<List<Country>>() {}.getType());
        List<Country> rows = new ArrayList<>(countries);
        for (Country country : rows) {
            country.setLetter(PinyinUtils.toPinyin(country.getZh()).toUpperCase());
        }
        for (String letter : new String[]{"Z", "B", "A", "#"}) {
            Country index = new Country();
            index.setLetter(letter);
            index.setItemType(2);
            rows.add(index);
        }
        Collections.sort(rows, new PinyinComparator());

        List<String> order = new ArrayList<>();
        for (Country row : rows) {
            order.add(row.getType() == 2 ? row.getName() : row.getZh());
        }
        assertEquals("[#, A, 阿尔巴尼亚, 澳大利亚, B, 巴西, Z, 中国]", order.toString());
        assertEquals("ZHONGGUO", countries.get(0).getLetter());
    }
}
