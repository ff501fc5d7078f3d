package unnamed;

/**
 * Computes per-node capability bitmasks ("kinds") and dispatches invalidations for each kind bit.
 */
public abstract class NodeUpdates {
   /**
    * Caches kinds per class, so the instanceof chain in computeNodeKinds runs once per class.
    */
   public static final CapabilityCache capabilityCache;

   static {
      CapabilityCache empty = CapabilityCaches.EMPTY;
      capabilityCache = new CapabilityCache();
   }

   /**
    * An aggregate handles its own kinds, and delegates receive only the interested bits it doesn't
    * claim. E.g. interested -1 with selfKinds 2 passes every bit except 2 down.
    */
   public static final void applyNodeChanges(DrawModifier node, int interestedKinds, int changeTypeCode) {
      if (node instanceof AggregateNode) {
         AggregateNode aggregate = (AggregateNode)node;
         int kinds = aggregate.selfKinds;
         applyChangesToNode(node, kinds & interestedKinds, changeTypeCode);
         int remainingKinds = interestedKinds & ~kinds;

         for(DrawModifier delegate = aggregate.delegate; delegate != null; delegate = delegate.child) {
            applyNodeChanges(delegate, remainingKinds, changeTypeCode);
         }
         return;
      }

      applyChangesToNode(node, node.kindSet & interestedKinds, changeTypeCode);
   }

   public static final void applyChangesToNode(DrawModifier node, int interestedKinds, int changeTypeCode) {
      // Code 0 acts only when the node opts into auto-invalidation; codes 1 and 2 always act, and
      // code 2 skips several steps below.
      if (changeTypeCode != 0 || node.shouldAutoInvalidate()) {
         if ((interestedKinds & 2) != 0 && node instanceof LayoutModifier) {
            LayoutInvalidations.invalidateLayout((LayoutModifier)node);
            if (changeTypeCode == 2) {
               SharedUtils.getCoordinator(node, 2).invalidate();
            }
         }

         if ((interestedKinds & 128) != 0 && changeTypeCode != 2) {
            SharedUtils.getLayoutNode(node).markDirty();
         }

         if ((interestedKinds & 4194304) != 0 && changeTypeCode != 2) {
            SharedUtils.getLayoutNode(node).setMeasurePending(false);
         }

         if ((interestedKinds & 256) != 0 && node instanceof ParentDataModifier) {
            // Code 1 increments nestedCount, code 2 decrements it, and code 0 leaves it unchanged.
            if (changeTypeCode != 1) {
               if (changeTypeCode == 2) {
                  LayoutNode layoutNode = SharedUtils.getLayoutNode(node);
                  layoutNode.setNestedCount(layoutNode.nestedCount - 1);
               }
            } else {
               LayoutNode layoutNode = SharedUtils.getLayoutNode(node);
               layoutNode.setNestedCount(layoutNode.nestedCount + 1);
            }

            if (changeTypeCode != 2) {
               LayoutNode layoutNode = SharedUtils.getLayoutNode(node);
               // The scheduled flag keeps a node from being queued twice. A negative count skips
               // queueing but still resets the owner.
               if (layoutNode.nestedCount != 0 && !layoutNode.isPlaced() && !layoutNode.isDetached() && !layoutNode.scheduled) {
                  OwnerScope owner = OwnerBridge.requireOwner(layoutNode);
                  LayoutQueue queue = owner.layoutDelegate.queue;
                  if (layoutNode.nestedCount > 0) {
                     ((ObjectVector)queue.nodes).add(layoutNode);
                     layoutNode.scheduled = true;
                  }
                  owner.reset(null);
               }
            }
         }

         if ((interestedKinds & 4) != 0 && node instanceof DrawCacheModifier) {
            DrawInvalidations.invalidateDraw((DrawCacheModifier)node);
         }

         if ((interestedKinds & 8) != 0 && node instanceof DrawBehindModifier) {
            SharedUtils.getLayoutNode(node).flagChanged = true;
         }

         if ((interestedKinds & 64) != 0 && node instanceof LayoutDataNode) {
            FocusCoordinator coordinator = SharedUtils.getLayoutNode((LayoutDataNode)node).delegate;
            coordinator.node.flag = true;
            FocusNode focusNode = coordinator.focusNode;
            if (focusNode != null) {
               focusNode.flag = true;
            }
         }

         if ((interestedKinds & 2048) != 0 && node instanceof ElementNode) {
            // Bit 2048 on an ElementNode always throws.
            Preconditions.throwIllegalState("applyFocusProperties called on wrong node");
            Unreachable.fail();
            return;
         }

         if ((interestedKinds & 4096) != 0 && node instanceof EventSink) {
            EventSink sink = (EventSink)node;
            NodeInvalidator invalidator = ((FocusOwnerImpl)SharedUtils.getFocusManager(sink).getFocusOwner()).owner;
            // Invalidation is scheduled only if the sink is already pending.
            if (invalidator.pendingNodes.contains(sink)) {
               invalidator.scheduleInvalidate();
            }
         }

         if ((interestedKinds & 2097152) != 0 && node instanceof ScrollboxNode && changeTypeCode == 2) {
            ((ScrollboxNode)node).invalidateState();
         }
      }
   }

   /**
    * The node must be attached. A mask of -1 selects every kind, and code 0 defers to
    * shouldAutoInvalidate.
    */
   public static final void invalidateUpdatedNode(DrawModifier node) {
      if (!node.isAttached) {
         Preconditions.throwIllegalState("autoInvalidateUpdatedNode called on unattached node");
      }

      applyNodeChanges(node, -1, 0);
   }

   public static final int computeModifierKinds(GesturePropertyModifier element) {
      // Bit 1 is always set, so a computed mask is never 0.
      int kinds = 1;
      if (element instanceof CombinedModifier) {
         kinds = 1 | 2;
      }

      if (element instanceof EmptyFilename) {
         kinds |= 4;
      }

      if (element instanceof DrawBehindElement) {
         kinds |= 8;
      }

      if (element instanceof SettingsKey) {
         kinds |= 64;
      }

      if (element instanceof ElementRefreshEvent) {
         kinds |= 524288;
      }

      return kinds;
   }

   public static final int computeNodeKinds(DrawModifier node) {
      int cachedKinds = node.kindSet;
      // Because computed masks always include bit 1, a kindSet of 0 means "not yet computed".
      if (cachedKinds != 0) {
         return cachedKinds;
      } else {
         Class aClass = node.getClass();
         CapabilityCache cache = capabilityCache;
         int index = cache.findKeyIndex(aClass);
         if (index >= 0) {
            return cache.values[index];
         } else {
            cachedKinds = 1;
            if (node instanceof LayoutModifier) {
               cachedKinds = 1 | 2;
            }

            if (node instanceof DrawCacheModifier) {
               cachedKinds |= 4;
            }

            if (node instanceof DrawBehindModifier) {
               cachedKinds |= 8;
            }

            if (node instanceof PointerInputNode) {
               cachedKinds |= 16;
            }

            if (node instanceof CompositionLocalNode) {
               cachedKinds |= 32;
            }

            if (node instanceof LayoutDataNode) {
               cachedKinds |= 64;
            }

            if (node instanceof MeasureAwareNode) {
               // Sets both 128 and 4194304 (4194304 + 128 = 4194432), the two bits needsRemeasure
               // tests.
               cachedKinds |= 4194432;
            } else if (node instanceof LayoutAwareNode) {
               cachedKinds |= 128;
            }

            if (node instanceof ParentDataModifier) {
               cachedKinds |= 256;
            }

            if (node instanceof FocusTargetNode) {
               cachedKinds |= 1024;
            }

            if (node instanceof ElementNode) {
               cachedKinds |= 2048;
            }

            if (node instanceof EventSink) {
               cachedKinds |= 4096;
            }

            if (node instanceof KeyInputNode) {
               cachedKinds |= 8192;
            }

            if (node instanceof RotaryInputNode) {
               cachedKinds |= 16384;
            }

            if (node instanceof BringIntoViewNode) {
               cachedKinds |= 32768;
            }

            if (node instanceof TraversableNode) {
               cachedKinds |= 262144;
            }

            if (node instanceof ElementRefreshEvent) {
               cachedKinds |= 524288;
            }

            if (node instanceof ScrollboxNode) {
               cachedKinds |= 2097152;
            }

            if (node instanceof ModifierLocalNode) {
               cachedKinds |= 8388608;
            }

            cache.set(cachedKinds, aClass);
            return cachedKinds;
         }
      }
   }

   /**
    * Returns the union of the aggregate's own kinds and, recursively, every delegate's kinds.
    */
   public static final int aggregateKinds(DrawModifier node) {
      if (node instanceof AggregateNode) {
         AggregateNode aggregate = (AggregateNode)node;
         int kinds = aggregate.selfKinds;

         for(DrawModifier delegate = aggregate.delegate; delegate != null; delegate = delegate.child) {
            kinds |= aggregateKinds(delegate);
         }

         return kinds;
      } else {
         return computeNodeKinds(node);
      }
   }

   public static final boolean needsRemeasure(int kinds) {
      return (kinds & 128) != 0 | (kinds & 4194304) != 0;
   }
}
