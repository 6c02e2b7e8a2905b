package b.a.a.a;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the string utilities under their obfuscated name: b(String) hands on to
 * commons-lang3's StringUtils.isNotBlank.
 */
public class a_2 {

    public static boolean b(String str) {
        return StringUtils.isNotBlank(str);
    }
}
