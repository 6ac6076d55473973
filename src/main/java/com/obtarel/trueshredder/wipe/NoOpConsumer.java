/*
 * Discards each emitted value, for subscribers that only react to errors and completion.
 */
package com.obtarel.trueshredder.wipe;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
   public static final NoOpConsumer INSTANCE = new NoOpConsumer();

   @Override
   public final void accept(Object value) {
   }
}
