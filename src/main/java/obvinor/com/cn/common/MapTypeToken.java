/*
 * Gives Gson the generic Map type so JSON can be parsed into untyped maps.
 */
package obvinor.com.cn.common;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapTypeToken extends TypeToken<Map<?, ?>> {

}
