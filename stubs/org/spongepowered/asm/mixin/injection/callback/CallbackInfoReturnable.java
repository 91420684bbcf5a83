// Stand-in for Mixin's CallbackInfoReturnable: what the injected method is about to return.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private final String name;
    private final R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        this.name = name;
        this.returnValue = returnValue;
    }

    public String getId() {
        return name;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
