/*
 * Builds a ResultCallback from a method name, response class, response Encoding and Transformer.
 */
package billing;

public interface RequestFactory {
    public ResultCallback createRequest(String method, Class responseClass, Encoding responseEncoding, Transformer transformer);
}
