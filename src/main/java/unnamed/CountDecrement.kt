package unnamed

import java.util.function.IntUnaryOperator

/** One down, never below zero. */
class CountDecrement : IntUnaryOperator {
  override fun applyAsInt(operand: Int): Int = if (operand > 0) operand - 1 else 0
}
