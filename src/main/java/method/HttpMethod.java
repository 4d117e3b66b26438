/*
 * Lists seven HTTP request methods as enum constants.
 */
package method;

public enum HttpMethod {GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS}
