/*
 * Creates an HttpRequest for a URL string; implementations choose the concrete type.
 */
package api.core;

public interface RequestFactory {

    public HttpRequest create(String url);

}
