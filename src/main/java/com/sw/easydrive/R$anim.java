package com.sw.easydrive;

/**
 * All IDs share type byte 0x04. The eight entries run from push_bottom_in 0x7f040000 to
 * push_up_out 0x7f040007.
 */
public final class R$anim {
		public static final int push_bottom_in = 0x7f040000;
		public static final int push_bottom_out = 0x7f040001;
		public static final int push_left_in = 0x7f040002;
		public static final int push_left_out = 0x7f040003;
		public static final int push_right_in = 0x7f040004;
		public static final int push_right_out = 0x7f040005;
		//从底部向上移动进入
		public static final int push_up_in = 0x7f040006;
		//从底部向上移动出去
		public static final int push_up_out = 0x7f040007;
	}
