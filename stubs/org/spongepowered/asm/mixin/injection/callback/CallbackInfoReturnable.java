// Stand-in for Mixin's CallbackInfoReturnable: what the injected method is about to return.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private final R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
