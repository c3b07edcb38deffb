package com.welvovo.chapasFutbol;

/** Clase reference a archivos y valores de recursos que utiliza la aplicación */
public final class R {
     /** Clase reference a archivos y valores de recursos de tipo ARRAY. */
	public static final class array {
		public static final int a_credits=0x7f040002;
		public static final int a_tutorial_text=0x7f040001;
		public static final int chapPosIni=0x7f040000;
	}

	public static final class attr {
	}

	/** Clase reference a archivos y valores de recursos de tipo DRAWABLE. */
	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
	}

	/** Clase reference a archivos y valores de recursos de tipo INTEGER. */
	public static final class integer {
		public static final int cam_max_vel_x=0x7f050002;
		public static final int cam_max_vel_y=0x7f050003;
		public static final int cam_max_vel_zoom=0x7f050006;
		public static final int cam_min_vel_x=0x7f050004;
		public static final int cam_min_vel_y=0x7f050005;
		public static final int cam_min_vel_zoom=0x7f050007;
		public static final int camera_margin_x=0x7f05000d;
		public static final int camera_margin_y=0x7f05000e;
		public static final int camera_width=0x7f05000a;
		public static final int game_place_height=0x7f05000c;
		public static final int game_place_width=0x7f05000b;
		public static final int ini_zoom_factor=0x7f050011;
		public static final int layout_bottom_margin=0x7f050015;
		public static final int layout_left_margin=0x7f050013;
		public static final int layout_right_margin=0x7f050014;
		public static final int layout_top_margin=0x7f050012;
		public static final int layout_tutorial_top_margin=0x7f050016;
		public static final int magnitud_maxima=0x7f050000;
		public static final int max_zoom_factor=0x7f05000f;
		public static final int min_zoom_factor=0x7f050010;
		public static final int multiplayer_timeout=0x7f050017;
		public static final int sombra_x_offset=0x7f050008;
		public static final int sombra_y_offset=0x7f050009;
		public static final int velocidad_maxima=0x7f050001;
	}

	/** Clase reference a archivos y valores de recursos de tipo LAYOUT. */
	public static final class layout {
		public static final int main=0x7f030000;
	}
	
	/** Clase reference a archivos y valores de recursos de tipo STRING. */
	public static final class string {
		public static final int app_name=0x7f060001;
		public static final int hello=0x7f060000;
		public static final int mpp_2=0x7f060019;
		public static final int mpp_bluetooth=0x7f06001d;
		public static final int mpp_jugadores=0x7f06001a;
		public static final int mpp_multi=0x7f06001b;
		public static final int mpp_online=0x7f06001c;
		public static final int mpp_opciones=0x7f06001e;
		public static final int tLabelButtonBack=0x7f060016;
		public static final int tLabelButtonBefore=0x7f060014;
		public static final int tLabelButtonCredits=0x7f060017;
		public static final int tLabelButtonEnd=0x7f060015;
		public static final int tLabelButtonGo=0x7f060012;
		public static final int tLabelButtonNext=0x7f060013;
		public static final int tLabelButtonTutorial=0x7f060018;
		public static final int tLabelModoGoles=0x7f06000f;
		public static final int tLabelModoTiempo=0x7f060010;
		public static final int tLabelModoTurnos=0x7f060011;
		public static final int tLocalTeamLabel=0x7f060025;
		public static final int tMenuItemCancel=0x7f060035;
		public static final int tMenuItemContinue=0x7f060031;
		public static final int tMenuItemExit=0x7f060034;
		public static final int tMenuItemLeaveOnline=0x7f060036;
		public static final int tMenuItemPpalMenu=0x7f060032;
		public static final int tMenuItemQuit=0x7f060033;
		public static final int tMenuItemReset=0x7f060030;
		public static final int tMessageEndMatch=0x7f060021;
		public static final int tMessageGoal=0x7f06001f;
		public static final int tMessageKickOff=0x7f060020;
		public static final int tMultiPlayerCancel=0x7f06002b;
		public static final int tMultiPlayerMatch=0x7f06002c;
		public static final int tMultiPlayerRetry=0x7f06002a;
		public static final int tMultiPlayerRivalQuit=0x7f06002d;
		public static final int tMultiPlayerTimeOut=0x7f060029;
		public static final int tMultiPlayerWaitingOponent=0x7f060028;
		public static final int tMultiplayerError=0x7f06002e;
		public static final int tMultiplayerSome=0x7f06002f;
		public static final int tOpsCap=0x7f060009;
		public static final int tOpsMultiplayerCap=0x7f06000b;
		public static final int tOpsTipoJuegoCap=0x7f06000a;
		public static final int tOpsValorGolesCap=0x7f06000c;
		public static final int tOpsValorTiempoCap=0x7f06000d;
		public static final int tOpsValorTurnosCap=0x7f06000e;
		public static final int tVisitantTeamLabel=0x7f060026;
		public static final int tWinDraw=0x7f060022;
		public static final int tWinLocal=0x7f060023;
		public static final int tWinVisitant=0x7f060024;
		public static final int tWinnerLabel=0x7f060027;
		public static final int texto_cargando_escena=0x7f060008;
		public static final int texto_cargando_recursos=0x7f060007;
		public static final int texto_confirmar_no=0x7f060006;
		public static final int texto_confirmar_salir=0x7f060004;
		public static final int texto_confirmar_si=0x7f060005;
		public static final int texto_credits=0x7f060003;
		public static final int texto_splash=0x7f060002;
	}
}
