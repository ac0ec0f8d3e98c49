/*
 * Converts xUtils RequestParams data for OkHttp: getMap copies query-string parameters into a map,
 * and toByteArray drains a stream through copy and copyLarge.
 */
package com.quatevo.leen_frame.HttpTool;

import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtil {

	//RequestParams 转为 Map
	public static Map<String,String> getMap(RequestParams requestParams){
		// Null params give an empty map; a repeated name keeps its last value, and body parameters
		// are not copied.
		Map<String,String> map = new HashMap<String,String>();
		if(requestParams == null){
			return map;
		}
		if(requestParams.getQueryStringParams() != null && requestParams.getQueryStringParams().size()>0){
			for(int i=0 ;i< requestParams.getQueryStringParams().size() ;  i++){
				map.put(requestParams.getQueryStringParams().get(i).getName(), requestParams.getQueryStringParams().get(i).getValue());
			}
		}
		return map;
	}

	
	public static byte[] toByteArray(InputStream input) throws IOException {
		if(input==null){
			// A null stream gives an empty array; the stream is not closed.
			return new byte[]{};
		}

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // Counts beyond Integer.MAX_VALUE return -1 instead of a wrapped int.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

	public static long copyLarge(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[4096];
		long count = 0;
		int n = 0;
		// Reads 4096 bytes at a time until read returns -1.
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
}
