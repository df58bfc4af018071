/*
 * Base for resolver-backed handlers. Each subclass's init supplies a JsResolver, and bind
 * registers it with a JSInteraction under the handler's identifier.
 */
package com.base.library.view.webview.handler;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.JSResolverFactory;

public abstract class BaseHandler {
    protected String identifier;

    protected JSInteraction.JsResolver jsResolver;

    protected WebViewFragment host;

    public BaseHandler(String identifier, WebViewFragment host) {
        this.identifier = identifier;
        this.host = host;
        // init runs here, before subclass field initialisers, and it must assign jsResolver before
        // bind is called.
        init();
    }

    protected abstract void init();

    public void bind(JSInteraction jsInteraction) {
        // The factory ignores taskId and returns the same resolver for every call.
        jsInteraction.addJsResolver(identifier, new JSResolverFactory() {
            @Override
            public JSInteraction.JsResolver create(String taskId) {
                return jsResolver;
            }
        });
        if (jsResolver.jsInteraction == null)
            jsResolver.jsInteraction = jsInteraction;
    }
}
