/*
 * Declares no methods; it is an empty interface type.
 */
package com.ml.yunmonitord.http.httproom;

public interface HttpPostService {
}
